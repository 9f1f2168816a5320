#!/bin/bash
# Build step (called by Maven at generate-sources): unzips the AARs that
# maven-dependency-plugin copied into target/aar, puts their classes on the
# class path, rewrites their aapt2-only resource syntax for Debian's aapt1 and
# compiles all resources with it into target/resources.ap_ and R classes.
set -e
T=target
mkdir -p $T/classes $T/aar-classes $T/test-classes $T/generated-sources/aapt
unpack() { # $1: aar file, $2: folder, $3: where the classes go
    if [ ! -d "$2" ] || [ "$1" -nt "$2" ]; then
        rm -rf "$2"; mkdir -p "$2"; unzip -q -o "$1" -d "$2"
        [ -f "$2/classes.jar" ] && unzip -q -o "$2/classes.jar" -d "$3"
        for j in "$2"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$3"; done
        if [ -d "$2/res" ]; then
            find "$2/res" -path '*/values*/*.xml' -exec perl -0pi -e '
                s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
                s/<id name="([^"]*)"\s*><\/id>/<item type="id" name="$1"\/>/g;
                s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
                s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
                s/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
                s/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
            ' {} +
            find "$2/res" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
            find "$2/res" -path '*-v31/*.xml' -exec perl -pi -e 's/\@android:color\/system_[a-z0-9_]+/#FF888888/g' {} +
        fi
    fi
}
for a in $T/aar/*.aar; do unpack "$a" "${a%.aar}" $T/aar-classes; done
cp -r $T/aar-classes/. $T/classes/
for a in $T/test-aar/*.aar; do unpack "$a" "${a%.aar}" $T/test-classes; done

RES=(-S src/main/res)
PKGS=()
for d in $T/aar/*/; do
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/aapt --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/resources.ap_
# the app's own R is the hand-written one in src/main/java
rm -f $T/generated-sources/aapt/com/dalmedor/lazycutout/android/R.java
