#!/usr/bin/env bash
# Android side of the build, run by Maven (pom.xml) after it fetched the AARs into target/aar:
# unpacks each AAR, mends the few resource forms that Debian's aapt (v1) can't read, compiles the
# app's resources with every AAR's into one resource table (R for the app's package, for each
# AAR's package and for the packages the code reads the app's resources through), merges the
# AARs' classes into target/deps/android-libs.jar and tells Robolectric where the apk and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}"); FW=/usr/share/android-framework-res/framework-res.apk
APP=pdownloader.social.media.saver.video.downloader
EXTRA=com.ironsource.adqualitysdk.sdk:com.fyber.inneractive.sdk:sg.bigo.ads
rm -rf $T/aar-x $T/generated-sources/r $T/jar-x
mkdir -p $T/aar-x $T/generated-sources/r $T/deps $T/jar-x
res=(); pkgs=$EXTRA
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $T/jar-x -x 'META-INF/*' || [ $? = 11 ]; }
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/jar-x 2>/dev/null || true; }  # Kotlin's top-level functions
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $T/jar-x -x 'META-INF/*' || [ $? = 11 ]; }; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 takes no format on an android: attr in a styleable, and no <id/> tag
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I $FW --extra-packages "$pkgs" -F $T/app.ap_
(cd $T/jar-x && jar cf $T/deps/android-libs.jar .)
mkdir -p $T/robolectric/com/android/tools
cat > $T/robolectric/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP
P
