#!/usr/bin/env bash
# Builds the tree of first-commit sources the compilers see: every file under src/main/java
# except those named in sources-out.txt (paths relative to src/main/java), linked into $OUT.
set -euo pipefail
: "${BASEDIR:?}" "${OUT:?}"
rm -rf "$OUT"
mkdir -p "$OUT"
cd "$BASEDIR/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$OUT.all"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASEDIR/sources-out.txt" | sort -u > "$OUT.out"
comm -23 "$OUT.all" "$OUT.out" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$BASEDIR/src/main/java/$f" "$OUT/$f"
done
echo "sources-in.sh: $(comm -23 "$OUT.all" "$OUT.out" | wc -l) sources in, $(wc -l < "$OUT.out") out"
