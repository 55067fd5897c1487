#!/usr/bin/env bash
# Unpacks the AARs listed (in Maven classpath order) in $2, puts their classes on target/classes,
# and runs Debian's aapt over app res + all AAR res -> resources.ap_ + R.java for app and libraries.
# Usage: aapt.sh <basedir> <aar-list-file> <build-dir> <framework-res.apk> <app-package> [<more R packages, colon-separated>]
set -euo pipefail
base=$1; list=$2; build=$3; fw=$4; pkg=$5
aars=$build/aars; rdir=$build/generated-sources/r; out=$build/aapt; classes=$build/classes
rm -rf "$aars" "$rdir" "$out"; mkdir -p "$aars" "$rdir" "$out" "$classes"
res_args=(-S "$base/src/main/res")   # first -S wins: app overrides libraries
pkgs=()
IFS=: read -ra more <<< "${6:-}" || true
pkgs+=("${more[@]}")
IFS=: read -ra files < "$list" || true
for aar in "${files[@]}"; do
  [ -n "$aar" ] || continue
  d=$aars/$(basename "$aar" .aar); mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  [ -f "$d/classes.jar" ] && (cd "$classes" && jar xf "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$classes" && jar xf "$j"); done
  if [ -d "$d/res" ]; then
    # aapt2-only shorthand <id name="x"/> -> aapt1's <item type="id" name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
rm -f "$classes/META-INF/MANIFEST.MF"
# test-scope-only AARs (e.g. androidx.test:monitor pulled in by Robolectric): classes -> target/test-classes
if [ -f "$build/aars-test.classpath" ]; then
  mkdir -p "$build/test-classes"
  IFS=: read -ra tfiles < "$build/aars-test.classpath" || true
  for aar in "${tfiles[@]}"; do
    [ -n "$aar" ] || continue
    case ":${files[*]}:" in *"$aar"*) continue;; esac
    d=$aars/test/$(basename "$aar" .aar); mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    [ -f "$d/classes.jar" ] && (cd "$build/test-classes" && jar xf "$d/classes.jar")
  done
  rm -f "$build/test-classes/META-INF/MANIFEST.MF"
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$rdir" \
  -F "$out/resources.ap_"
