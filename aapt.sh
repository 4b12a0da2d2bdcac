# Unpacks the AARs (their classes onto the class path), runs Debian's aapt over the app's res and every AAR's res,
# generating R for the app, its three library packages and the AARs' packages, and tells Robolectric where they are.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P="com.galnovex.baojun.appbasis:com.galnovex.baojun.business:com.project.baselibrary"
for f in $T/aars/*.aar $T/test-aars/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar/$n; unzip -qo $f -d $T/aar/$n; done
for f in $T/test-aars/*.aar; do n=$(basename $f .aar); (cd $T/test-classes && unzip -qo ../aar/$n/classes.jar -x 'META-INF/*' || true); done
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename $f .aar)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' || true)
  [ -d $d/res ] && S="$S -S $d/res"
  [ -f $d/AndroidManifest.xml ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$P"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.galnovex.baojun
EOT
