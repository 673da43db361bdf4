#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks each aar that Maven copied into a folder
# of its own. The app's (target/aars) put their classes beside the app's in target/classes, and
# Debian's aapt makes R.java for the app and each of their packages, and the resource package
# target/resources.ap_ that Robolectric loads. Robolectric's own (target/test-aars) only put their
# classes in target/test-aar-classes, which is on the test classpath alone.
set -euo pipefail
cd "$(dirname "$0")"
# Unpacks aar $1 into its own folder, left in $dir, and its classes into folder $2.
unpack() {
    dir=${1%.aar}
    rm -rf "$dir"
    unzip -q "$1" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$2"
}
res=()
packages=()
for aar in target/aars/*.aar; do
    unpack "$aar" target/classes
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
for aar in target/test-aars/*.aar; do
    unpack "$aar" target/test-aar-classes
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
