/*
 * An immutable id, name and tag of a quiz level; it is Serializable so it can travel as an intent
 * extra, as QuizActivity reads it.
 */
package com.evtera.model;

import java.io.Serializable;

public class Level implements Serializable {

    private final String id, name, tag;

    public Level(String id, String name, String tag) {
        this.id = id;
        this.name = name;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
