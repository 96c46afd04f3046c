#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR's classes into target/classes (test-scope
# ones into target/test-classes), then let Debian's aapt build R and the resource apk that
# Robolectric reads (target/resources.ap_).
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
packages=com.quavivex.app.common:com.quavivex.lib.imageloader:com.quavivex.pay.common
resources=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  case "$aar" in "$t"/test-aars/*) [ -f "$t/aars/$(basename "$aar")" ] && continue ;; esac
  dir="$t/aar/$(basename "$aar" .aar)"
  classes="$t/classes"
  case "$aar" in "$t"/test-aars/*) classes="$t/test-classes" ;; esac
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    resources+=(-S "$dir/res")
  fi
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resources[@]}" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$packages"
