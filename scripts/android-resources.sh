#!/usr/bin/env bash
# Build step (generate-sources): unpacks each AAR's classes, makes R for the app and for every
# library package with Debian's aapt, and writes the config Robolectric reads from the test classpath.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

resources=(-S "$root/src/main/res")
packages=()
for file in "$target"/aars/*.aar; do
    aar="$target/aar/$(basename "$file" .aar)"
    [ -d "$aar" ] || unzip -o -q "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -o -q "$aar/classes.jar" -d "$target/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        resources+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${resources[@]}" \
    -I "$framework" -F "$target/resources.ap_" -J "$target/generated-sources/r" \
    ${extra:+--extra-packages "$extra"}

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=de.lantario.yogavpn
PROPS
