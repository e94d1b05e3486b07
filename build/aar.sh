#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): unpacks the AARs that Maven resolves,
# puts their classes on the class paths, makes R for the app and each library package with
# Debian's aapt, writes BuildConfig and Robolectric's test config.
# Args: target dir, framework-res.apk, compile-scope AAR paths, test-scope AAR paths (':'-joined).
set -euo pipefail
target=$1; fwres=$2; main=$3; test=$4
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes"

# unpack <aar> <classes dir>: unzips the AAR once into its own folder, its jars into the classes dir
unpack() {
  local f=$1 v a g d
  v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
  g=$(basename "$(dirname "$(dirname "$(dirname "$f")")")")
  d=$aars/$g-$a-$v
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
  if [ ! -f "$2/.unpacked-$g-$a-$v" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # exit 11: a jar with nothing outside META-INF
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]; fi
    done
    touch "$2/.unpacked-$g-$a-$v"
  fi
  unpacked=$d
}

res=(-S "$base/src/main/res"); pkgs=()
IFS=: read -ra mainAars <<< "$main"
for f in "${mainAars[@]}"; do
  [ -n "$f" ] || continue
  unpack "$f" "$target/classes"
  [ -d "$unpacked/res" ] && res+=(-S "$unpacked/res")
  if [ -s "$unpacked/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/AndroidManifest.xml" | head -1)")
  fi
done
IFS=: read -ra testAars <<< "$test"
for f in "${testAars[@]}"; do
  [ -n "$f" ] || continue
  case ":$main:" in *":$f:"*) continue;; esac
  unpack "$f" "$target/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fwres" \
  "${res[@]}" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

# the committed Manifest.java holds the JPush permission: no second one
rm -f "$gen/com/zs/jianzhi/Manifest.java"
mkdir -p "$gen/com/zs/jianzhi"
cat > "$gen/com/zs/jianzhi/BuildConfig.java" <<JAVA
package com.zs.jianzhi;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.zs.jianzhi";
}
JAVA

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zs.jianzhi
PROPS
