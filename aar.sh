#!/bin/sh
# Called by Maven (generate-sources) after maven-dependency-plugin copied all AARs to target/aar:
# unpack them, put their classes into target/classes (compile + test class path), link all
# resources with aapt into target/resources.ap_ + R.java, and point Robolectric at the result.
set -e
B=$PWD/target; S="-S src/main/res"; P=
mkdir -p "$B/classes/com/android/tools" "$B/generated-sources/r"
for f in "$B"/aar/*.aar; do
  d=${f%.aar}; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  (cd "$B/classes" && for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || jar xf "$j"; done)
  [ ! -d "$d/res" ] || S="$S -S $d/res"
  [ ! -s "$d/R.txt" ] || P="$P:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$B/resources.ap_" \
  > "$B/classes/com/android/tools/test_config.properties"
