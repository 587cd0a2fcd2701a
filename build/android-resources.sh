#!/usr/bin/env bash
# Run by the pom in generate-sources: puts every AAR's classes on the class paths (Maven leaves AARs
# off them) and makes R and the packaged resources with Debian's aapt. Usage: android-resources.sh FRAMEWORK_RES_APK
set -e
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
unpack() { # $1: folder of AARs, $2: class folder to unzip their jars into
  for a in $t/$1/*.aar; do
    if [ $1 = test-aar ] && [ -f $t/aar/$(basename "$a") ]; then continue; fi
    d=$t/unpacked/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d $t/$2 || [ $? = 11 ]; fi  # 11: only META-INF inside
    done
  done
}
unpack aar classes
if ls $t/test-aar/*.aar >/dev/null 2>&1; then unpack test-aar test-classes; fi
res=(); pkgs=""
for a in $t/aar/*.aar; do
  d=$t/unpacked/$(basename "$a" .aar)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$1" \
  -S src/main/res "${res[@]}" --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_
