# Unpacks the AARs that Maven copied to target/dependency, makes R and the resource apk with aapt,
# and adds the stand-ins in stubs/ to the generated sources.
set -e
cd target/dependency
for a in *.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d ../classes
  [ ! -d $d/res ] || res="$res -S target/dependency/$d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
cd ../..
mkdir -p target/gen
cp -r stubs/com target/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J target/gen -F target/res.apk
