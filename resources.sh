#!/bin/sh
# Run by Maven: Capacitor from npm, AAR classes into target/classes, resources and assets by aapt.
set -e
npm install --no-audit --no-fund --silent
CAP=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/classes target/r target/web/public
cp node_modules/@capacitor/core/dist/capacitor.js target/web/public/
RES="-S src/main/res -S $CAP/res"
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && RES="$RES -S $d/res" && sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values/values.xml 2>/dev/null || true
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $RES -A src/main/assets -A $CAP/assets -A target/web -F target/app.apk -m -J target/r --custom-package com.getcapacitor.android \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate
