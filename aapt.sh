# Called by Maven: unpacks the AARs in target/aar, puts their classes with the app's, and has Debian's aapt
# write R for the app and the libraries (androidx.cardview keeps its own R) and the resource package Robolectric reads.
set -e
cd target
mkdir -p r classes
res=
for a in aar/*.aar; do
  unzip -qo $a -d ${a%.aar}
  unzip -qo ${a%.aar}/classes.jar -d classes
  [ -d ${a%.aar}/res ] && res="$res -S ${a%.aar}/res"
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -J r -F res.ap_ --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.coordinatorlayout:androidx.core:androidx.preference:androidx.recyclerview:com.google.android.material
