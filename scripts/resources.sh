#!/usr/bin/env bash
# Makes R and the binary resources (target/app.ap_) with Debian's aapt2 from src/main/res and the
# res of each AAR that Maven copied to target/aars, and unpacks the AARs' classes into
# target/classes so that they are on the compile and test classpath.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-flat" "$T/classes" "$T/generated-sources/r"
links=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$AAPT2" compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
    links+=(-R "$T/res-flat/$name.zip")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # An R class only for the libraries whose code reads their own R.
  if [ -s "$dir/R.txt" ] && [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -acF "${package//.//}/R\$" >/dev/null; then
    packages+=("$package")
  fi
done
"$AAPT2" compile --dir src/main/res -o "$T/res-flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
"$AAPT2" link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${links[@]}" -R "$T/res-flat/app.zip" --java "$T/generated-sources/r" --extra-packages "$extra" \
  -o "$T/app.ap_"
# Robolectric finds the manifest and the resources through this file on the classpath.
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.zenrevo.casttotv.tvcasting
CONFIG
