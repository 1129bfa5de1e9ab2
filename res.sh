# Makes R.java for the app and each library package with Debian's aapt, unpacks the AARs' classes
# onto the class path (test-scoped ones onto the test class path), and tells Robolectric where the
# resources are.
set -e
T=target; mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""
for a in $T/aar-test/*.aar; do
  n=$(basename $a); d=$T/aar/${n%.aar}
  if [ ! -f $T/aar/$n ]; then unzip -qo $a classes.jar -d $T/aar-test/x && unzip -qo $T/aar-test/x/classes.jar -d $T/test-classes -x 'META-INF/*'; continue; fi
  rm -rf $d; mkdir -p $d; unzip -qo $T/aar/$n -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:} -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$(pwd)/$T/app.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=da.exam.results
EOP
