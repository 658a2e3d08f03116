#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources), inputs from pom.xml. Unpacks the AARs, copies their classes
# onto the class paths, runs Debian's aapt once (R.java + resources .ap_ for Robolectric).
set -euo pipefail
: "${AAPT:?}" "${FRAMEWORK_RES:?}" "${SRC_MAIN:?}" "${AAR_FILES:?}" "${AAR_DIR:?}" "${CLASSES:?}" \
  "${TEST_CLASSES:?}" "${GEN:?}" "${RES_APK:?}"
extract() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

rm -rf "$AAR_DIR"
for scope in main test; do
  dest=$CLASSES; [ $scope = test ] && dest=$TEST_CLASSES
  mkdir -p "$AAR_DIR/$scope" "$dest"
  for f in $(find "$AAR_FILES/$scope" -maxdepth 1 -name '*.aar' 2>/dev/null | LC_ALL=C sort); do
    d="$AAR_DIR/$scope/$(basename "$f" .aar)"
    mkdir -p "$d" && extract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"      # keep META-INF/services etc.
done

rm -rf "$GEN" && mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay -M "$SRC_MAIN/AndroidManifest.xml" -I "$FRAMEWORK_RES"
      -J "$GEN" -F "$RES_APK" -S "$SRC_MAIN/res")     # first -S (the app) wins over later ones
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$SRC_MAIN/AndroidManifest.xml")
pkgs=()
for d in $(find "$AAR_DIR/main" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort); do
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -f "$d/classes.jar" ]; then
    p=$(pkg_of "$d/AndroidManifest.xml")
    [ -z "$p" ] || [ "$p" = "$app_pkg" ] && continue
    reads=1
    if command -v unzip >/dev/null; then
      reads=$(unzip -p "$d/classes.jar" '*.class' | grep -acF "${p//.//}/R\$" || true)
    fi
    [ "$reads" != 0 ] && pkgs+=("$p")
  fi
done
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
echo "$AAPT ${args[*]}" > "$(dirname "$RES_APK")/aapt-command.txt"
"$AAPT" "${args[@]}"
rm -f "$GEN/${app_pkg//.//}/Manifest.java"   # the app keeps its own Manifest (the JPush permission name)
