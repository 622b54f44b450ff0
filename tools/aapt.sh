#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (and target/aar-test),
# puts their classes into target/classes (target/test-classes) and runs one aapt over the app's
# resources and theirs: R classes with final ids for every package, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
# unzip answers 11 when a jar holds nothing but META-INF (support-v4 is such an umbrella).
unpack() {
    [ -f "$1" ] || return 0
    unzip -q -o "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
}
res_args=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    unpack "$dir/classes.jar" $T/classes
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $T/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -e "$aar" ] && [ ! -e "$T/aar/$name.aar" ] || continue
    dir=$T/aar-x/test-$name
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    unpack "$dir/classes.jar" $T/test-classes
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
