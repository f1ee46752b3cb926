#!/usr/bin/env bash
# Run by the build in target/: unpacks the AARs that Maven copied to aar/main (the app's) and
# aar/test (the tests'), puts their classes in classes/ or test-classes/, makes R for the app and
# for each of the app's AAR packages with aapt, and writes the resource APK and the config that
# Robolectric reads.
# Usage: aapt.sh <project dir> <framework-res.apk>
set -e
base=$1 framework=$2
rm -rf aar/x gen
mkdir -p aar/x gen/r classes test-classes/com/android/tools
res=() pkgs=()
for a in aar/main/*.aar aar/test/*.aar; do
    [ -f "$a" ] || continue
    case $a in aar/test/*) if [ -f "aar/main/${a#aar/test/}" ]; then continue; fi ;; esac
    d=aar/x/$(basename "$a" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "../../../$a")
    out=classes
    case $a in aar/test/*) out=test-classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then (cd "$out" && jar xf "../$j"); fi
    done
    case $a in aar/main/*)
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        if [ -d "$d/res" ]; then
            # Debian's aapt rejects <id name="..."/> in values files.
            for f in "$d"/res/values*/*.xml; do
                if [ -f "$f" ]; then sed -i 's/<id name=/<item type="id" name=/' "$f"; fi
            done
            res+=(-S "$d/res")
        fi
        ;;
    esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res[@]}" -I "$framework" \
    --extra-packages "$extra" -J gen/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.priberel.vnlivetv\n' \
    "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" \
    > test-classes/com/android/tools/test_config.properties
