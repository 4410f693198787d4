#!/bin/bash
# Build step run by the pom (generate-sources): puts the AARs' classes in one folder, and makes R and the
# resource package with Debian's aapt from src/main/res and the AARs' res/.
set -e
base="$1"; target="$2"
aars="$target/aar"; classes="$target/aar-classes"
framework=/usr/share/android-framework-res/framework-res.apk
for file in "$aars"/*.aar; do
    dir="${file%.aar}"
    [ -d "$dir" ] || unzip -qo "$file" -x 'jni/*' -d "$dir"
done
if [ ! -f "$classes/.done" ]; then
    rm -rf "$classes"; mkdir -p "$classes"
    for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qqo "$jar" -x "META-INF/*" -d "$classes" 2>/dev/null || true; fi
    done
    touch "$classes/.done"
fi
res=(-S "$base/src/main/res"); packages=com.zenvevio.lib.common:com.zenvevio.lib.whiteboard
for aar in "$aars"/*/; do
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res+=(-S "$aar/res"); fi
    if [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
config="$target/generated-test-resources/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zenvevio.course.am
PROPS
