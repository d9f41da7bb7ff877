#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to <target>/aar: their classes.jar (and libs/*.jar) go into
# target/classes, so they are on the compile and test class paths; the UI AARs' resources go with the app's through
# aapt, which writes R (target/generated-sources/r) and the resource package Robolectric loads (target/resources.ap_).
set -euo pipefail
target=$1
base=$(dirname "$target")
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar/unpacked"
res=(); pkgs=()
for aar in "$target"/aar/ui/*.aar "$target"/aar/lib/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
    done
  fi
  case "$aar" in
    */aar/ui/*)
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi ;;
  esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$extra" -F "$target/resources.ap_"
