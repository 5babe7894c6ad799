#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes), packages
# src/main/res with their res/ through Debian's aapt, writes the libraries' R classes (the app's own
# R is src/main/java/com/lanrodor/qrcat/R.java) and Robolectric's test config.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=$PWD/target gen=$PWD/target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$t/test-classes/com/android/tools"
res=() pkgs=()
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] && continue
  unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes"
  # aapt reads ids declared the older way only
  [ -d "$d/res/values" ] && sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' "$d"/res/values*/*.xml
done
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # androidx.appcompat.resources keeps its R$drawable in src/main/java
  [ "$p" = androidx.appcompat.resources ] || pkgs+=("$p")
done
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I "$framework" -F "$t/resources.ap_" -m -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -f "$gen/com/lanrodor/qrcat/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.lanrodor.qrcat
CONF
