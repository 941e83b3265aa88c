#!/bin/bash
# Unpacks each AAR: its classes go to target/classes, its res/ to aapt, which writes R for the app and
# every library package, and the resources file that Robolectric loads.
set -e
cd "$(dirname "$0")"; mkdir -p target/classes
T=target; F=/usr/share/android-framework-res/framework-res.apk
res=(); pk=(com.zalrofen.commondialog)
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d >/dev/null
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*' >/dev/null
  for j in $d/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d $T/classes -x 'META-INF/*' >/dev/null; done
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res+=(-S $d/res); pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); fi
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $F \
  -A src/main/assets -J $T/generated-sources/r --extra-packages $(IFS=:; echo "${pk[*]}") -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.zalrofen.moreshopping
P
