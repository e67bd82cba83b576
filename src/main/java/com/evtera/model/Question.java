/*
 * An immutable quiz question holding an id, an image URL, four answer options, the answer, a
 * display number and the question text.
 */
package com.evtera.model;

public class Question {

    private final String id, image, answer, queNo, text;
    private final String[] options;

    public Question(String id, String levelId, String image, String option1, String option2, String option3, String option4,
                    String answer, String queNo, String tag, String text) {
        this.id = id;
        this.image = image;
        // The options keep the order given, which is the order QuizActivity puts them on its
        // buttons.
        this.options = new String[]{option1, option2, option3, option4};
        this.answer = answer;
        this.queNo = queNo;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the internal array itself, so a caller that changes an entry changes the question.
     */
    public String[] getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQueNo() {
        return queNo;
    }

    public String getText() {
        return text;
    }
}
