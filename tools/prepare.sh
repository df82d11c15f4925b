#!/usr/bin/env bash
# Runs at generate-sources: links the files that are in the build into one source tree, unpacks the
# AARs that Maven resolved (classes into target/classes, res/ for aapt) and runs Debian's aapt to
# make R and the resource apk that Robolectric loads.
# usage: prepare.sh <basedir> <build dir> "<paths in>" "<extra paths in>" "<test paths in>"
set -euo pipefail
base=$1 out=$2 in_list=$3 extra=${4:-} tests_in=${5:-}
cd "$base"

# 1. the source tree: each listed folder or file of src/main/java, linked under $out/in;
#    a path that starts with ! is left out of a folder that is in.
rm -rf "$out/in" && mkdir -p "$out/in"
excl=()
for p in $in_list $extra; do
  case $p in
    !*) excl+=("${p#!}") ;;
    *) [ -e "src/main/java/$p" ] || { echo "prepare: no src/main/java/$p" >&2; exit 1; }
       if [ -d "src/main/java/$p" ]; then
         (cd src/main/java && find "$p" -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
           mkdir -p "$out/in/$(dirname "$f")"; ln -sf "$base/src/main/java/$f" "$out/in/$f"; done
       else
         mkdir -p "$out/in/$(dirname "$p")"; ln -sf "$base/src/main/java/$p" "$out/in/$p"
       fi ;;
  esac
done
for p in "${excl[@]}"; do rm -rf "${out:?}/in/$p"; done

# the tests that run: each listed folder or file of src/test/kotlin, linked under $out/test-in
rm -rf "$out/test-in" && mkdir -p "$out/test-in"
for p in $tests_in; do
  [ -e "src/test/kotlin/$p" ] || { echo "prepare: no src/test/kotlin/$p" >&2; exit 1; }
  (cd src/test/kotlin && find "$p" -type f \( -name '*.kt' -o -name '*.java' \)) | while read -r f; do
    mkdir -p "$out/test-in/$(dirname "$f")"; ln -sf "$base/src/test/kotlin/$f" "$out/test-in/$f"; done
done

# 2. the AARs: classes into target/classes, res/ (made readable for aapt v1) into $out/aars/<g>/<a>
mkdir -p "$out/classes" "$out/aars"
res_dirs=()
while read -r line; do
  file=${line##*:}; [ -f "$file" ] || continue
  coords=$(echo "$line" | sed 's/^ *//'); g=${coords%%:*}; rest=${coords#*:}; a=${rest%%:*}
  dir="$out/aars/$g/$a"
  if [ ! -f "$dir/.done" ] || [ "$file" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' -d "$out/classes" 2>/dev/null || true
    done
    [ -d "$dir/res" ] && python3 "$base/tools/rclasses.py" fix-res "$dir/res"
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done < <(grep -E ':aar:' "$out/aars.txt" || true)

# 3. aapt: R for the app's package and io.fenteno, the resource apk, R for each library package
gen="$out/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$out/android"
aapt package -f -m --auto-add-overlay --max-res-version 29 --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_dirs[@]}" --extra-packages io.fenteno:com.prirovan.connector.sdk:net.consentmanager.sdk:com.comscore \
  -J "$gen" -F "$out/android/resources.ap_" --output-text-symbols "$out/android"
python3 "$base/tools/rclasses.py" library-r "$out/android/R.txt" "$out/aars" "$gen"
