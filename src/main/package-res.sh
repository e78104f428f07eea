#!/bin/sh
# Packages the manifest and resources with aapt into $2/app.apk, linked against the android jar $1.
# R.java's ids are the app's ids: values/public.xml, derived from R.java, makes aapt keep each of them.
# Blank placeholders stand in for the resources named __node_modules_*: the images and fonts that the app's
# JS bundler copies in from its npm packages, neither of which is part of this project. Their names are too
# long for resource files, so each image is a transparent colour drawable and each font a raw item whose value
# is the path of an empty file that is added to the package.
set -e
src=$(dirname "$0")
gen=$2/generated-res
rm -rf "$gen"
mkdir -p "$gen/res/values" "$gen/fonts/res/raw"
awk -v fonts="$gen/fonts/res/raw" '
  BEGIN { print "<resources>" }
  /static final class/ { type = $5 }
  / = 0x/ { name = $4; id = $6; sub(/;/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    print "  <public type=\"" type "\" name=\"" name "\" id=\"" id "\"/>"
    if (name !~ /^__node_modules_/) next
    if (type == "drawable") print "  <drawable name=\"" name "\">#00000000</drawable>"
    else { print "  <item type=\"raw\" name=\"" name "\">res/raw/" name ".ttf</item>"; printf "" > (fonts "/" name ".ttf") }
  }
  END { print "</resources>" }' "$src/java/com/dorrelor/runsmart/qa/R.java" > "$gen/res/values/public.xml"
aapt package -f --auto-add-overlay -M "$src/AndroidManifest.xml" -S "$src/res" -S "$gen/res" -I "$1" -F "$2/app.apk"
cd "$gen/fonts" && aapt add ../../app.apk res/raw/*.ttf > /dev/null
