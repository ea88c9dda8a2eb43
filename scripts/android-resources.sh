#!/usr/bin/env bash
# Does the Android build steps Maven has no plugin for: puts the classes of each unpacked AAR on the
# class path, links the libraries' and the app's resources with Debian's aapt2 into R classes and
# the resource apk that Robolectric loads, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.weltatra.ztdh.app
# Packages the app's code imports R from besides its own.
extra_packages=(com.library.net)

mkdir -p "$target/classes" "$target/test-classes" "$target/flat" "$target/generated-sources/r"

unpack_classes() { # aar-dir, classes-dir
    local stamp="$1/.unpacked"
    [ -f "$stamp" ] && return 0
    for jar in "$1/classes.jar" "$1"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    touch "$stamp"
}

for scope in main test; do
    for file in "$target/aar-files/$scope"/*.aar; do
        [ -f "$file" ] || continue
        dir="$target/aars-$scope/$(basename "$file" .aar)"
        [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$file" -d "$dir"; }
    done
done

# Libraries on Maven Central that were built against the old support library.
for dir in "$target"/aars-main/refresh-*/; do
    if [ ! -f "$dir/.jetified" ]; then
        java -cp "$target/tools/asm.jar:$target/tools/asm-commons.jar" scripts/Jetify.java \
            "$dir/classes.jar" "$dir/classes-androidx.jar"
        mv "$dir/classes-androidx.jar" "$dir/classes.jar"
        rm -f "$dir/.unpacked"
        touch "$dir/.jetified"
    fi
done

flats=()
for aar in "$target"/aars-main/*/; do
    aar=${aar%/}
    unpack_classes "$aar" "$target/classes"
    name=$(basename "$aar")
    if [ -s "$aar/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
        extra_packages+=("$pkg")
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        flat="$target/flat/$name.zip"
        [ -f "$flat" ] || aapt2 compile --dir "$aar/res" -o "$flat"
        flats+=(-R "$flat")
    fi
done
for aar in "$target"/aars-test/*/; do
    [ -d "$aar" ] && [ ! -d "$target/aars-main/$(basename "$aar")" ] && unpack_classes "${aar%/}" "$target/test-classes"
done

rm -f "$target/flat/app.zip"
aapt2 compile --dir src/main/res -o "$target/flat/app.zip"
flats+=(-R "$target/flat/app.zip")

packages=$(printf '%s\n' "${extra_packages[@]}" | sort -u | grep -vx "$app_package" | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${flats[@]}" --java "$target/generated-sources/r" --extra-packages "$packages" \
    -o "$target/res.apk"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/res.apk
android_custom_package=$app_package
EOF
