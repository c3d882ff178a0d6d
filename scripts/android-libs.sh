#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar/{main,test} where the build and Robolectric find them:
# their classes into target/classes (test AARs into target/test-classes), and the app manifest with every
# main AAR's resources into one resource table, target/resources.ap_, built by Debian's aapt, which also
# writes an R class for the app and for each library package.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
# Classes left from an earlier build make Hilt skip generating its component: start from clean directories.
rm -rf "$target/classes" "$target/test-classes" "$target/kapt-classes" "$target/generated-sources" "$target/aar-res"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar-res" "$target/generated-sources/r"

packages=()
res_args=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    dir=$target/aar-res/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      # aapt 10 reads no resources for API 30 and later, nor <id name=...> and android:lStar.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

[ -d src/main/res ] && res_args=(-S src/main/res "${res_args[@]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
javac -nowarn -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)
