#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes into target/classes, has
# aapt write R for the app and for each library, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")"
out=target
res=(-S res)
packages=()
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
for aar in "$out"/aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.apk" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.apk
android_merged_manifest=$PWD/AndroidManifest.xml
android_custom_package=whatsapp.statusdownlood.storysaver
PROPS
