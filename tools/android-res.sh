#!/usr/bin/env bash
# Android library (AAR) + resource step for a Maven/Robolectric build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources:
#   android-res.sh <basedir> <build-dir> <app-package> <local-repo>
# Inputs: <build-dir>/aar-main.txt and aar-test.txt, ':'-separated AAR paths written by
#         maven-dependency-plugin:build-classpath (includeTypes=aar) in initialize.
#  1. installs Debian's aapt + android-framework-res (+ unzip) if missing (root only)
#  2. unpacks every AAR into <build-dir>/aars/{main,test}/<groupId>.<artifactId>-<version>/
#  3. unzips each AAR's classes.jar (+ libs/*.jar) into <build-dir>/classes (main AARs) or
#     <build-dir>/test-classes (test-scope AARs, e.g. androidx.test:monitor), so javac and surefire see them
#  4. runs aapt over src/main/AndroidManifest.xml + src/main/res + every AAR's res/ (and assets/),
#     writing R.java for the app and for every library package (--extra-packages) into
#     <build-dir>/generated-sources/r and the resource apk <build-dir>/resources.ap_
#  5. writes <build-dir>/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2; APP_PKG=$3; REPO=${4%/}
FW=/usr/share/android-framework-res/framework-res.apk

missing=()
command -v aapt >/dev/null 2>&1 || missing+=(aapt)
[ -f "$FW" ] || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ]; then
    echo "android-res.sh: installing ${missing[*]} from Debian" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >&2 && apt-get install -y -qq "${missing[@]}" >&2
  else
    echo "android-res.sh: missing ${missing[*]}: run apt-get install ${missing[*]}" >&2
    exit 1
  fi
fi

rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res_args=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/res" ] && res_args+=(-S "$BASE/stubs/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
unpack_jars=()   # jar dest-dir pairs

for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  list="$T/aar-$scope.txt"
  [ -s "$list" ] || continue
  IFS=: read -r -a aars < "$list" || true   # file has no trailing newline
  for aar in "${aars[@]}"; do
    [ -f "$aar" ] || continue
    # <repo>/androidx/core/core/1.3.2/core-1.3.2.aar -> androidx.core.core-1.3.2
    rel=${aar#"$REPO"/}; vdir=$(dirname "$rel"); adir=$(dirname "$vdir")
    name="$(echo "$adir" | tr / .)-$(basename "$vdir")"
    [ "$rel" = "$aar" ] && name=$(basename "$aar" .aar)
    d="$T/aars/$scope/$name"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unpack_jars+=("$j" "$dest")
    done
    [ "$scope" = main ] || continue     # test AARs only contribute classes
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
      # aapt 1 rejects a format on a framework attr inside <declare-styleable>
      # (constraintlayout 2.x: <attr format="float" name="android:alpha"/> -> "has already been defined")
      find "$d/res" -path '*/values*/*.xml' -exec sed -E -i \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
      res_args+=(-S "$d/res")
    fi
    if [ -d "$d/assets" ] && [ -n "$(find "$d/assets" -type f -print -quit)" ]; then
      asset_args+=(-A "$d/assets")
    fi
    # an R class is needed for every library whose code uses resources (non-empty R.txt)
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
    fi
  done
done

for ((i = 0; i < ${#unpack_jars[@]}; i += 2)); do
  unzip -q -o "${unpack_jars[i]}" -d "${unpack_jars[i+1]}"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
