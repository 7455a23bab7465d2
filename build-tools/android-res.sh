#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml). No Android SDK needed:
#  - Debian's aapt (v1) + framework-res.apk (API 29):  apt-get install aapt android-framework-res
#  - unzip, python3 (both in the base image)
# Inputs:  target/aar/main.txt, target/aar/all.txt  (':'-separated AAR paths, from dependency:build-classpath)
# Outputs: target/classes/**             classes.jar (+ libs/*.jar) of every compile-scope AAR
#          target/test-classes/**        classes.jar of test-only AARs (androidx.test monitor/core, ...)
#          target/generated-sources/aapt R.java for the app package and every library package
#          target/aapt/resources.ap_     compiled resources for Robolectric (binary resources mode)
#          target/aapt/AndroidManifest.xml
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
WORK=$OUT/aapt; GEN=$OUT/generated-sources/aapt

command -v aapt >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$WORK" "$GEN"; mkdir -p "$WORK/libs" "$GEN" "$OUT/classes" "$OUT/test-classes"

# Public android:attr names this framework-res knows; anything newer gets stripped from library res.
aapt dump resources "$FRAMEWORK" \
  | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' \
  | sort -u > "$WORK/framework-attrs.txt"

{ tr ':' '\n' < "$OUT/aar/main.txt"; echo; } | sed '/^$/d' > "$WORK/aars-main.txt"
{ tr ':' '\n' < "$OUT/aar/all.txt";  echo; } | sed '/^$/d' > "$WORK/aars-all.txt"

: > "$WORK/res-args.txt"; : > "$WORK/packages.txt"
i=0
while read -r aar; do
  i=$((i+1))
  name=$(basename "$aar" .aar)
  d="$WORK/libs/$(printf '%03d' $i)-$name"
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" "$WORK/aars-main.txt"; then dest="$OUT/classes"; else dest="$OUT/test-classes"; fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
  # package name of the library (its R class lives there)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    echo "$d/res" >> "$WORK/res-args.txt"
  fi
  # library code reads <pkg>.R at runtime if the AAR has symbols (R.txt non-empty)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then echo "$pkg" >> "$WORK/packages.txt"; fi
done < "$WORK/aars-all.txt"

# Copy app manifest; sanitize manifest + library res for aapt v1 / API 29 framework-res.
cp "$BASE/src/main/AndroidManifest.xml" "$WORK/AndroidManifest.xml"
cp -r "$BASE/src/main/res" "$WORK/app-res"
python3 "$BASE/build-tools/aapt-compat.py" res "$WORK/framework-attrs.txt" "$WORK/compat-res" \
  "$WORK/AndroidManifest.xml" "$WORK/app-res" $(cat "$WORK/res-args.txt")

# first -S wins: app, then libraries in declaration order (dependents before their dependencies)
S_ARGS=(-S "$WORK/app-res" -S "$WORK/compat-res")
while read -r r; do S_ARGS+=(-S "$r"); done < "$WORK/res-args.txt"
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS=(-A "$BASE/src/main/assets")
# androidx.lifecycle.runtime.R is in src/main/java: aapt must not write a second one
EXTRA=$(sort -u "$WORK/packages.txt" | grep -vx androidx.lifecycle.runtime | paste -sd: -)

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$WORK/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA" \
  --output-text-symbols "$WORK" \
  -F "$WORK/resources.ap_"
{ set +x; } 2>/dev/null
python3 "$BASE/build-tools/aapt-compat.py" rjava "$GEN"
