#!/usr/bin/env bash
# Copies src/main/java into <dest>, less the first-commit files listed in build/pending.txt
# (those that do not compile yet; the list shrinks as each part is mended, and is empty at the end).
# usage: stage-sources.sh <dest>
set -euo pipefail
DEST=$1
rm -rf "$DEST"; mkdir -p "$DEST"
cd src/main/java
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort > "$DEST.all"
{ grep -v '^\s*\(#\|$\)' ../../../build/pending.txt || true; } | sort | comm -23 "$DEST.all" - | while read -r f; do
  mkdir -p "$DEST/$(dirname "$f")"; cp "$f" "$DEST/$f"
done
echo "staged $(find "$DEST" -type f | wc -l) of $(wc -l < "$DEST.all") source files"
