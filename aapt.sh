#!/bin/bash
# Called by pom.xml before compiling: unpacks the AARs that Maven copied to target/aar (target/aar-test
# for the tests), puts their classes on the class paths and runs aapt over the app's resources and theirs.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/gen
pkgs=()
res=()
for a in $T/aar/*.aar $T/aar-test/*.aar; do
    u=$T/unpacked/$(basename "$a" .aar)
    rm -rf "$u"
    mkdir -p "$u"
    unzip -qo "$a" -d "$u"
    out=$T/classes
    [[ $a == $T/aar-test/* ]] && out=$T/test-classes
    for j in "$u"/classes.jar "$u"/libs/*.jar; do
        [ -e "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'
    done
    [ $out = $T/classes ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -1)")
    if [ -d "$u/res" ]; then
        # aapt 10 does not read the short <id name="x"/> form.
        find "$u/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
        res+=(-S "$u/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/gen -F $T/resources.ap_
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
