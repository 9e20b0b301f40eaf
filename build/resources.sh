#!/usr/bin/env bash
# Puts the AARs that maven-dependency-plugin copied into target/aars onto the class path
# (their classes.jar and libs/*.jar unpacked into target/classes), then runs Debian's aapt over
# the app's resources and every AAR's: R for the app and each library package, and the
# resources file and manifest that Robolectric reads.
set -euo pipefail
target=$1 framework=$2
aars=$target/aars
out=$target/aar
rm -rf "$out" && mkdir -p "$out" "$target/classes" "$target/generated-sources/r"
res=() packages=()
for aar in "$aars"/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 knows neither <id name=...> nor the API 31 attribute android:lStar.
        { grep -rlE '<id name=|"android:lStar"' "$dir/res" || true; } | xargs -r sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/name="android:lStar"/name="android_lStar" format="float"/g'
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=io.github.fenratix.hacg
PROPS
