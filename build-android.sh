#!/usr/bin/env bash
# The Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR to target/aars/<scope>/.
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (compile scope) or target/test-classes (test scope)
#  2. aapt: app res + AAR res -> R.java for the app and each AAR package, and target/app.ap_
#  3. aidl: src/main/aidl -> Java
#  4. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "$(dirname "$0")"
T=target
PKG=com.fenmelio.cn.jxsocial
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-sources/aidl"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" \
         "$T/generated-sources/r" "$T/generated-sources/aidl"

res=() pkgs=()
for scope in compile test; do
  out="$T/classes"; [ "$scope" = test ] && out="$T/test-classes"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    # an AAR with a non-empty R.txt uses resources: link its res and generate its R class
    if [ "$scope" = compile ] && [ -s "$d/R.txt" ]; then
      if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

# app res first: the first -S wins on a clash
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"

find src/main/aidl -name '*.aidl' -print0 2>/dev/null \
  | xargs -0 -r aidl --lang=java -I src/main/aidl -o "$T/generated-sources/aidl"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$PKG
PROPS
