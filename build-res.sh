#!/bin/bash
# Run by Maven (generate-sources): unpacks the aars onto the classpaths, compiles the app's and the
# aars' resources with Debian's aapt into target/resources.ap_ and tells Robolectric where it is.
set -e
cd "$(dirname "$0")"
B=$(pwd)/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$B/aar-x" "$B/generated-sources/r"
mkdir -p "$B/aar-x" "$B/generated-sources/r" "$B/classes" "$B/test-classes/com/android/tools"
RES=() PKGS=()
for aar in "$B"/aar/*/*.aar; do
  d="$B/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  out="$B/classes"; [[ $aar == */test/* ]] && out="$B/test-classes"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "$j"); done
  if [ -d "$d/res" ] && [ "$out" = "$B/classes" ]; then
    grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$B/generated-sources/r" -F "$B/resources.ap_"
# The app's own R is the hand-written one in src/main/java.
rm "$B/generated-sources/r/com/ly/sjm/yuli/dnew/R.java"
printf 'android_resource_apk=%s\nandroid_custom_package=com.ly.sjm.yuli.dnew\n' "$B/resources.ap_" \
  > "$B/test-classes/com/android/tools/test_config.properties"
# The stand-in server's TLS key for the config host; the tests trust it (pom.xml, surefire).
[ -f "$B/stub-server.p12" ] || keytool -genkeypair -keystore "$B/stub-server.p12" -storepass stand-in -alias server \
  -keyalg RSA -validity 3650 -dname CN=config-host.example -ext SAN=dns:config-host.example
