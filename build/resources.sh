#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes onto the class path, res/ to aapt),
# then compiles src/main/res with Debian's aapt into target/resources.ap_ and one R per package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
stamp=$T/aars.stamp
aars=$(ls $T/aars)
if [ "$(cat $stamp 2>/dev/null)" != "$aars" ]; then
  rm -rf $T/aar-res/*
  for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    case "$name" in androidx.test*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
    tmp=$(mktemp -d)
    unzip -q -o "$aar" -d "$tmp"
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$dest" -x 'META-INF/*' || true
    for jar in "$tmp"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' || true; done
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)
      mkdir -p "$T/aar-res/$name"
      cp -r "$tmp/res" "$T/aar-res/$name/"
      echo "$pkg" > "$T/aar-res/$name/package"
    fi
    rm -rf "$tmp"
  done
  echo "$aars" > $stamp
fi

# packages whose R the code imports (R.java generated for each); the R classes the sources
# hold by hand (com.brirovo.trade, com.qq.mid, lc.com.wup) are not named here
APP_PACKAGES=$(tr '\n' ':' < build/r-packages.txt | sed 's/:$//')
AAR_PACKAGES=$(cat $T/aar-res/*/package 2>/dev/null | sort -u | tr '\n' ':' | sed 's/:$//')
res_args=(-S src/main/res)
for d in $T/aar-res/*/res; do res_args+=(-S "$d"); done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$APP_PACKAGES:$AAR_PACKAGES" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) -F $T/resources.ap_ 2>&1 | grep -v "Available units are" | grep -v "^\s*$" || true
[ -f $T/resources.ap_ ] || { echo "aapt failed" >&2; exit 1; }
ABS=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ABS/src/main/AndroidManifest.xml
android_resource_apk=$ABS/$T/resources.ap_
android_merged_assets=$ABS/src/main/assets
android_custom_package=com.valleno.nniu
PROPS
bash "$(dirname "$0")/stub-cert.sh"
