#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
#   $1 project basedir  $2 build dir (target)  $3 app package  $4 framework-res.apk  $5 aapt binary
# Needs: apt-get install -y aapt android-framework-res
set -euo pipefail
shopt -s nullglob
BASE=$1; T=$2; PKG=$3; FW=$4; AAPT=${5:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res.sh: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

GEN=$T/generated-sources/r
APK=$T/android/resources.ap_
rm -rf "$GEN" "$T/generated-sources/apklib"; mkdir -p "$GEN" "$T/android" "$T/classes" "$T/test-classes/com/android/tools"

# library AARs (copied by maven-dependency-plugin to target/aar/{main,test}/<groupId>.<artifactId>.aar)
# unzip a jar into a class dir; unzip exits 11 when the jar is empty (support-v4's classes.jar has only a manifest)
unjar() { unzip -qqo "$1" -d "$2" || [ $? -eq 11 ]; }

for a in "$T"/aar/main/*.aar "$T"/aar/main/*.apklib "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.*}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
done
res_args=(-S "$BASE/src/main/res")      # app resources first = highest priority
extra=()
for d in "$T"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ] && [ "$p" != "$PKG" ]; then extra+=("$p"); fi
  # library classes onto the main compile + test class path
  if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar" "$T/classes"; fi
  for j in "$d"/libs/*.jar; do unjar "$j" "$T/classes"; done
  # apklib: its sources are compiled with the app (the WebView pull-to-refresh classes use
  # android.util.FloatMath, gone since API 23, and nothing here uses them). The app calls
  # isHeaderShown() and setSelection(int), which pulltorefresh.patch adds.
  if [ -d "$d/src" ]; then
    mkdir -p "$T/generated-sources/apklib"
    cp -r "$d/src/." "$T/generated-sources/apklib/"
    find "$T/generated-sources/apklib" -name 'PullToRefreshWebView*.java' -delete
    patch -s -d "$T/generated-sources/apklib" -p1 < "$BASE/scripts/pulltorefresh.patch"
  fi
done
for d in "$T"/aar/test/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar" "$T/test-classes"; fi
  for j in "$d"/libs/*.jar; do unjar "$j" "$T/test-classes"; done
done

asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi

extra_arg=()
if [ ${#extra[@]} -gt 0 ]; then
  extra_arg=(--extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)")
fi

# one aapt run: R.java (static final ids) for the app and every library package + the resource APK
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" \
  -J "$GEN" "${extra_arg[@]}" \
  -F "$APK"

# tell Robolectric (binary resources mode) where things are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
