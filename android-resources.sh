#!/bin/sh
# Maven puts no AAR on a class path: this unpacks every AAR dependency (their paths come from
# target/dependencies.properties, written by antrun), copies their jars' classes into
# target/classes, then links the app's and the AARs' resources with aapt into target/app.ap_ and
# writes R.java for the app and every library package into target/generated-sources/r.
set -e
aars=target/aar
gen=target/generated-sources/r
mkdir -p $aars $gen target/classes
res=""
packages=""
for aar in $(sed -n 's/^[^=]*\\:aar=//p' target/dependencies.properties); do
    dir=$aars/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        # aapt v1 rejects <id name=.../> in values files.
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res="$res -S $dir/res"
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $gen -F target/app.ap_ \
    --extra-packages "${packages#:}"
