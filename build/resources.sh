#!/usr/bin/env bash
# Run by pom.xml before compiling. Puts each AAR's classes on the class path (target/classes), lays out the sources
# that compile (src/main/java less build/excluded.txt), and links src/main/res with the AARs' resources through
# Debian's aapt against its framework-res.apk: the R classes of the app's packages and of each library that reads
# its own R, and target/resources.ap_, which Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
listed() { grep -v '^\s*\(#\|$\)' "$1" || true; }
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

rm -rf $t/src-main && cp -rs "$PWD/src/main/java" $t/src-main
listed build/excluded.txt | while read -r f; do rm -f "$t/src-main/$f"; done

# The R packages that the code imports (the renamed ones included) and those that the libraries read.
packages=(com.solsavio.baoquan $(listed build/r-packages.txt))
res=(-S src/main/res)
for a in $t/aar/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then
    unzip -qqo "$a" classes.jar 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
    if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || true; fi
  fi
  # support-compat is there for its classes only; its resources are androidx.core's under the old names.
  if [[ $d == */support-compat-* ]]; then continue; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" \
  -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solsavio.baoquan
PROPS
