#!/bin/sh
# Mereni cile: zmeri RTT z kazdeho landmarku ze files/servery na cil a zapise
# files/res/CIL/target, radek "zdroj;rtt" (-1 pri neuspechu), a k nemu zkopiruje
# kalibrovany dataset files/spoje z rezimu -b.
# pouziti: sh komplet.sh -k soukromy_klic -u ssh_uzivatel -t cil
dir=$(dirname "$0")
while getopts k:u:t: volba; do
	case $volba in
	k) klic=$OPTARG ;;
	u) uzivatel=$OPTARG ;;
	t) cil=$OPTARG ;;
	esac
done

res="$dir/files/res/$cil"
mkdir -p "$res"
: > "$res/target"
while IFS=';' read -r zdroj lat lng; do
	# prumer z "rtt min/avg/max/mdev = a/b/c/d ms"
	rtt=$(ssh -n -i "$klic" -o BatchMode=yes -o ConnectTimeout=10 -o StrictHostKeyChecking=no \
		"$uzivatel@$zdroj" ping -c 3 -q "$cil" 2>/dev/null | awk -F / '/min\/avg/ { print $5 }')
	echo "$zdroj;${rtt:--1}" >> "$res/target"
done < "$dir/files/servery"
cp "$dir/files/spoje" "$res/spoje" 2>/dev/null
