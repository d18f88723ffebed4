#!/usr/bin/env bash
# Compiles the included files plus the whole big cycle (build/cycle.py), all errors at once, and
# counts the errors: usage build/cycle-check.sh [PART] (PART as in ../shared/parts/PART.md narrows the
# count to that part's first-commit files). Log: /tmp/build-cycle/javac.log
cd "$(dirname "$0")/.."
python3 build/cycle.py
build/check.sh cycle $(grep -v '\.kt$' /tmp/cycle.txt) | head -1
if [ -n "${1:-}" ] && [ -f ../shared/parts/$1.md ]; then
  sed -n '6,/^## Missing/p' ../shared/parts/$1.md | grep '^- ' | sed 's/^- /src\/main\/java\//' > /tmp/cycle-part.txt
  echo "errors in $1's files: $(sed 's#^'"$PWD"'/##' /tmp/build-cycle/javac.log | grep ': error:' | cut -d: -f1 | grep -cxF -f /tmp/cycle-part.txt)"
fi
