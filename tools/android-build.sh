#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the Android resources (see ../shared/GUIDE.md):
# each AAR in target/aar is unzipped, its classes.jar into target/classes; the res/ of each AAR and
# of src/main/res is compiled by Debian's aapt2 and linked against framework-res.apk into
# target/resources.ap_, with R for the app and every AAR package in target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/classes $T/flat $T/aar-x $T/generated-sources/r
packages=()
overlays=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      "$AAPT2" compile --dir "$dir/res" -o $T/flat/$name.zip
    fi
    touch "$dir/.done"
  fi
  if [ -f $T/flat/$name.zip ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    overlays+=(-R $T/flat/$name.zip)
  fi
done
rm -f $T/flat/app.zip
"$AAPT2" compile --dir src/main/res -o $T/flat/app.zip
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
"$AAPT2" link -o $T/resources.ap_ -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay --extra-packages "$extra" "${overlays[@]}" -R $T/flat/app.zip "${assets[@]}"
