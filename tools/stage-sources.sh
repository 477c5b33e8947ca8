#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources: lays out DEST as a tree of symbolic links to every
# source file under SRC except those named in LIST (paths relative to the checkout, one a line,
# '#' starts a comment). The compilers read DEST, so the files in LIST stay out of the build.
set -euo pipefail
SRC=${1:?src}; LIST=${2:?list}; DEST=${3:?dest}
ROOT=$(cd "$SRC/../../.." && pwd)
rm -rf "$DEST"; mkdir -p "$DEST"
declare -A OUT=()
if [ -f "$LIST" ]; then
  while IFS= read -r line; do line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}; [ -n "$line" ] && OUT[$line]=1; done < "$LIST"
fi
n=0
while IFS= read -r -d '' f; do
  rel=${f#"$ROOT"/}
  [ -n "${OUT[$rel]:-}" ] && continue
  sub=${f#"$SRC"/}; mkdir -p "$DEST/$(dirname "$sub")"; ln -s "$f" "$DEST/$sub"; n=$((n + 1))
done < <(find "$(cd "$SRC" && pwd)" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "stage-sources: $n files in the build, ${#OUT[@]} listed as not compiled yet"
