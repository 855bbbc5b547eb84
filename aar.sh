#!/usr/bin/env bash
# Run by Maven in generate-sources with the AARs' paths, ':'-separated. Puts their classes in
# target/classes, then makes R for the app and each library, and target/app.ap_, with aapt.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/aar target/generated-sources/r
res=() pkgs=()
IFS=: read -ra aars <<< "$1"
for a in "${aars[@]}"; do
  d=target/aar/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d target/classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/app.ap_ --extra-packages "$extra"
