#!/usr/bin/env bash
# Builds the tree of first-commit sources the compilers see: every file under src/main/java
# except those named in sources-out.txt (paths relative to src/main/java), linked into $OUT.
# SOURCES_OUT names another list; PENDING names a folder of new sources held out of the build
# (pending/src/main/java) to link in as well, for a trial build of a larger set.
set -euo pipefail
: "${BASEDIR:?}" "${OUT:?}"
SOURCES_OUT="${SOURCES_OUT:-$BASEDIR/sources-out.txt}"
rm -rf "$OUT"
mkdir -p "$OUT"
cd "$BASEDIR/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort > "$OUT.all"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$SOURCES_OUT" | sort -u > "$OUT.out"
comm -23 "$OUT.all" "$OUT.out" | while read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"
  ln -s "$BASEDIR/src/main/java/$f" "$OUT/$f"
done
if [ -n "${PENDING:-}" ] && [ -d "$PENDING" ]; then
  (cd "$PENDING" && find . -type f | sed 's#^\./##') | while read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"
    ln -s "$PENDING/$f" "$OUT/$f"
  done
fi
echo "sources-in.sh: $(comm -23 "$OUT.all" "$OUT.out" | wc -l) sources in, $(wc -l < "$OUT.out") out"
