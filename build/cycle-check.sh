#!/usr/bin/env bash
# Compiles the included files plus the whole big cycle (build/cycle.py), all errors at once, and
# counts the errors: usage build/cycle-check.sh [NAME [LIST]] (builds in /tmp/build-cycle-NAME; LIST, a
# file of paths under src/main/java, narrows the count to those files). Log: /tmp/build-cycle-NAME/javac.log
cd "$(dirname "$0")/.."
N=${1:-all}
python3 build/cycle.py /tmp/cycle-$N.txt
build/check.sh cycle-$N $(cat /tmp/cycle-$N.txt) | head -1
if [ -n "${2:-}" ] && [ -f "$2" ]; then
  echo "errors in $2's files: $(sed 's#^'"$PWD"'/##' /tmp/build-cycle-$N/javac.log | grep ': error:' | cut -d: -f1 | grep -cxF -f "$2")"
fi
