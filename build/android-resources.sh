#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks each AAR that Maven resolved (listed in $1 by
# maven-dependency-plugin) under $2/aars, puts its classes into $2/classes, and runs aapt once over
# the app's resources and the AARs'. It writes R for the app and for each AAR's package into
# $2/generated-sources/r, and the resources apk, assets included, that Robolectric loads.
set -euo pipefail
list=$1
target=$2
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
res=()
packages=()
for aar in $(tr ':' ' ' < "$list"); do
    dir="$target/aars/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects the <id name="x"/> shorthand.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
