#!/usr/bin/env bash
# Run by the Maven build (initialize phase) after the AARs are copied to target/aars and
# target/test-aars: unpacks them, puts their classes on the class paths, links the app's and the AARs'
# resources with Debian's aapt, writes the libraries' R classes and Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
[ -x "$(command -v aapt)" ] && [ -f "$framework" ] || {
  echo "link-resources: needs aapt and $framework (apt-get install aapt android-framework-res)" >&2
  exit 1
}

for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done
mkdir -p "$target/classes" "$target/test-classes" "$target/robolectric/com/android/tools"
extract() { # $1 = unpacked AAR, $2 = class output
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
for aar in "$target"/aars/*/; do extract "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*/; do
  [ -d "$target/aars/$(basename "$aar")" ] || extract "$aar" "$target/test-classes"
done

# aapt 10 does not know android:lStar (API 31), which androidx.core declares, nor the <id> tag.
sed -i '/<attr name="android:lStar"\/>/d' "$target"/aars/androidx.core.core*/res/values/values.xml 2>/dev/null || true
sed -i 's/<id name=/<item type="id" name=/g' "$target"/aars/*/res/values/values.xml

res_args=(-S src/main/res)
packages=()
for aar in "$target"/aars/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  # coil.base keeps its checked-in R class.
  [ -n "$pkg" ] && [ "$pkg" != coil.base ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m -M src/main/AndroidManifest.xml "${res_args[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I "$framework" \
  -F "$target/robolectric/resources.ap_" -J "$target/generated-sources/r"
# The app's own R classes are checked in.
rm -rf "$target/generated-sources/r/id"

cat > "$target/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/robolectric/resources.ap_
android_custom_package=id.telnovio.mobile
PROPS
