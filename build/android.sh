#!/usr/bin/env bash
# Android steps of the Maven build (run by maven-antrun-plugin in generate-sources, from the
# project root, after maven-dependency-plugin has copied the AARs to target/aars):
# - AARs compiled against android.support.* alone are jetified to AndroidX;
# - every AAR is unpacked to target/aar/<name>, its classes.jar and libs/*.jar onto the class path;
# - Debian's aapt makes the R classes (the app, com.base and every AAR package with resources)
#   and the resources APK, and Robolectric's test_config.properties points at them.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/jetified $T/assets $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

JETIFY=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  [ -d "$T/aar/$n" ] || [ -f "$T/jetified/$n.aar" ] && continue
  unzip -p "$a" classes.jar > $T/jetified/classes.jar
  refs=$( (unzip -p $T/jetified/classes.jar || true) | grep -aoE 'android/support/|androidx/' | sort -u || true)
  if [ "$refs" = android/support/ ]; then
    JETIFY+=("$a" "$T/jetified/$n.aar")
  fi
done
if [ ${#JETIFY[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CP" build/Jetify.java "${JETIFY[@]}"
fi

for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  [ -d "$d" ] && continue
  [ -f "$T/jetified/$n.aar" ] && a=$T/jetified/$n.aar
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  # aapt 1 takes no <id name="x"/> shorthand in values files.
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' \
      -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
done

RES=(-S src/main/res)
PACKAGES=com.base
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PACKAGES+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A $T/assets \
    -I $FRAMEWORK --extra-packages "$PACKAGES" -J $T/generated-sources/r -F $T/resources.apk

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.lansato.lxhmjk
PROPS
