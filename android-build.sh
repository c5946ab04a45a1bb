#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied, runs aapt over the app's and the AARs' resources (R classes
# and the resource .ap_ that Robolectric reads), and puts the AARs' classes on the class path.
set -euo pipefail
base="$1"; aars="$2"; apk="$3"
target="$base/target"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

explode() { # kind, keep res (yes/no)
    local kind="$1" res="$2" aar dir
    for aar in "$aars/files/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$aars/exploded/$kind/$(basename "$aar" .aar)"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            if [ "$res" = yes ]; then unzip -qo "$aar" -d "$dir"; else unzip -qo "$aar" -x 'res/*' -d "$dir"; fi
        fi
    done
}
classes() { # kind, destination
    local kind="$1" dest="$2" jar
    for jar in "$aars/exploded/$kind"/*/classes.jar "$aars/exploded/$kind"/*/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$dest"
    done
    return 0
}

explode main yes
explode androidx no
explode test no

resargs=() packages="com.briberel.comm:com.camera.core"
for dir in "$aars/exploded/main"/*/; do
    [ -d "$dir/res" ] && resargs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        packages="$packages:$pkg"
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$apk"

classes main "$target/classes"
classes androidx "$target/classes"
classes test "$target/test-classes"
