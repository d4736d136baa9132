#!/bin/sh
# Build step run by Maven: installs Capacitor from npm, unpacks the AARs (classes into target/classes)
# and compiles all resources and assets with Debian's aapt into target/app.apk, R classes into target/r.
set -e
npm install --no-audit --no-fund --silent
CAP=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/classes target/r
RES="-S src/main/res -S $CAP/res"
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && RES="$RES -S $d/res" && sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values/values.xml 2>/dev/null || true
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $RES -A src/main/assets -A $CAP/assets -F target/app.apk -m -J target/r --custom-package com.getcapacitor.android \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate
