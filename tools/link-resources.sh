#!/usr/bin/env bash
# Links the app's resources the way an Android build does, with Debian's aapt: unpacks each AAR that
# Maven copied to target/aar, puts its classes on the class path (target/classes), packs src/main/res
# with every AAR's res into target/resources.ap_ and writes R.java for the app and each library.
# R classes that the built sources already hold as top-level R$x files are left out of the generated R.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
res=(-S src/main/res)
packages=com.melvinia.beacon.ui
mkdir -p "$target/classes"
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/classes"; fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # Debian's aapt reads ids declared as <item type="id">, not the newer <id> tag.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    # Nor does it take a format on the framework's attributes (android:alpha) in a styleable,
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    # nor a layout's @id/ reference to an id that a later view of the same layout declares.
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$dir/res")
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
rm -rf "$target/r" && mkdir -p "$target/r"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" -J "$target/r" \
  --extra-packages "$packages"
for held in $(cd "$target/src" && find . -name 'R$*.java'); do
  r="$target/r/$(dirname "$held")/R.java"
  name=$(basename "$held" .java)
  [ -f "$r" ] || continue
  awk -v start="    public static final class ${name#R\$} {" '$0 == start {skip = 1} !skip {print} skip && /^    };?$/ {skip = 0}' "$r" > "$r.tmp"
  mv "$r.tmp" "$r"
done
