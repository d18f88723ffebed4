#!/usr/bin/env bash
# Quick compile check while work goes on (the real build is `mvn test`): runs the build's own
# resource and compile steps (aapt, kotlinc, javac with no source path) in a build directory of its
# own, over every file that build/excluded.txt does not list plus the files named.
# usage: build/check.sh NAME [src/main/java/a/B.java ...]   errors go to /tmp/build-NAME/javac.log
set -uo pipefail
cd "$(dirname "$0")/.."
D=/tmp/build-$1; shift; mkdir -p $D
cp build/excluded.txt $D/excluded.txt
for f in "$@"; do f=${f#src/main/java/}; grep -vxF "$f" $D/excluded.txt > $D/ex.tmp; mv $D/ex.tmp $D/excluded.txt; done
exec 8>/tmp/.build-slot.$((RANDOM % 4)); flock 8  # at most four builds at once
rm -rf $D/aar  # AARs of versions no longer asked for
mvn -o -B -ntp -Dbuild.dir=$D -Dexcluded.file=$D/excluded.txt -Dkotlin.failonerror=false compile > $D/mvn.log 2>&1
grep -E '^\[(WARNING|INFO)\] +\[(javac|java)\] ' $D/mvn.log | sed -E 's/^\[[A-Z]+\] +\[(javac|java)\] //' > $D/javac.log
if grep -q 'BUILD SUCCESS' $D/mvn.log; then echo "0 errors (build ok)"; exit 0; fi
n=$(grep -c ': error:' $D/javac.log)
echo "$n errors in $(grep ': error:' $D/javac.log | cut -d: -f1 | sort -u | wc -l) files ($D/javac.log)"
[ "$n" = 0 ] && grep -E 'ERROR' $D/mvn.log | head -20
grep ': error:' $D/javac.log | cut -d: -f1 | sort | uniq -c | sort -rn | head -40
